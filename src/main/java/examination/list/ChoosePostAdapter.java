/*
 * Shows choice entries in three row layouts, picked by item type: types 1 and 2 show the entry
 * title in different views, and type 3 is a text box. The type-3 box reports each finished edit to
 * an OnEditTextChangeListener. That listener can be set before or after binding, because the
 * watcher looks it up only when the text changes. The box gets a watcher only once, however often
 * the row is bound.
 */
package examination.list;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.college.examination.phone.student.entity.ChoosePostEntity;

import java.util.List;
import com.college.examination.phone.student.R;

public class ChoosePostAdapter extends app.adapter2.MultiItemAdapter {
    /**
     * This is overwritten on every type-3 bind. The watcher reads the field when an edit happens,
     * so it passes the most recently bound box.
     */
    public EditText editText;
    public OnEditTextChangeListener listener;
    public ChoosePostAdapter(Context context, List<ChoosePostEntity> data) {
        super(data);
        // Keys 1 to 3 tie each item type to a layout, and convert switches on the same keys.
        addItemType(1, R.layout.adapter_choose_post_one);
        addItemType(2, R.layout.adapter_choose_post_two);
        addItemType(3, R.layout.adapter_choose_post_three);
    }



    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ChoosePostEntity item = (ChoosePostEntity) o;
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.second,item.getTitle());
                break;
            case 2:
                helper.setText(R.id.title_text,item.getTitle());
                break;
            case 3:
                editText=(EditText) helper.findChildView(R.id.content_edit);
                // one watcher per view: a view bound again keeps the one it has
                if (editText.getTag()!=null) break;
                // Any non-null tag marks the box as already watched. The check above then skips it
                // on later binds.
                editText.setTag(this);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // If no listener is set, edits are dropped.
                        if (listener != null) {
                            listener.onTextChanged(editText, editable);
                        }
                    }
                });
                break;
        }
    }
    public void setOnEditTextChangeListener(OnEditTextChangeListener listener) {
        this.listener = listener;
     }

    // 定义一个接口，用于处理输入框文本改变事件
    public interface OnEditTextChangeListener {
        void onTextChanged(EditText editText, Editable editable);
    }
}
