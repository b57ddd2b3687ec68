/*
 * Binds one course-catalogue entry per row. Each row shows the chapter and the catalogue name
 * joined by a full-width colon, a text colour that depends on whether the entry is selected, an
 * introduction rendered from HTML, and a study-button label chosen by status. The study button is
 * registered as a child click target, so the hosting screen receives taps on it.
 */
package examination.list;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import htmltext.HtmlImageGetter;
import htmltext.HtmlTagHandler;

import java.util.List;

public class CatalogueAdapter extends app.adapter2.BaseQuickAdapter {
    public Context context;

    public CatalogueAdapter(Context context, List<CourseTypeEntity.ListBean.UserCourseBean.UserCourseCatalogueListDTO> data) {
        super(R.layout.item_catalogue, data);
        this.context = context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        CourseTypeEntity.ListBean.UserCourseBean.UserCourseCatalogueListDTO
                data = (CourseTypeEntity.ListBean.UserCourseBean.UserCourseCatalogueListDTO) item;
        helper.setText(R.id.base_content_tv, data.getChapter() + "：" + data
                .getCatalogueName());
        // Both branches set a colour, so a recycled row does not carry over the highlight of an
        // entry that was selected before.
        if (data.isSelect()) {
            helper.setTextColorRes(R.id.base_content_tv, context.getResources().getColor(R.color
                    .color_0953ec));
        } else {
            helper.setTextColorRes(R.id.base_content_tv, context.getResources().getColor(R.color
                    .color_333333));
        }
        TextView introText = (TextView) helper.findChildView(R.id.subject_title_tv);
        TextView studyButton = (TextView) helper.findChildView(R.id.base_btn_study_tv);
        // The image getter is bound to introText, so images inside the introduction HTML load into
        // this same TextView. Android passes any tag its parser does not recognise to the tag
        // handler.
        introText.setText(Html.fromHtml((data.getIntroduce()), new HtmlImageGetter(context, introText), new HtmlTagHandler()));
        // Status 0 maps to the waiting-to-open label, 1 to study-now and 2 to finished. Any other
        // status leaves the button text unchanged.
        switch (data.getStatus()) {
            case 0:
                studyButton.setText(R.string.wait_open);
                break;
            case 1:
                studyButton.setText(R.string.study_now);
                break;
            case 2:
                studyButton.setText(R.string.study_finished);
                break;
        }
        helper.addChildClick(R.id.base_btn_study_tv);
    }

}
