package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.AnswerRecordEntity;
import com.college.examination.phone.student.entity.ChooseSonEntity;
import com.college.examination.phone.student.entity.DictEntity;
import com.college.examination.phone.student.entity.PostRecordEntity;
import com.college.examination.phone.student.entity.ProvinceAndCityEntity;

/**
 * One presenter serves the answer records (AnswerRecordFragment) and the two post filters
 * (PostFilterFragment, ProvincialPostFilterFragment); each screen takes the callbacks it shows. Where the
 * second filter names one differently, the first filter's name leads to it.
 */
public interface PostRecordView extends BaseView {

    /**
     * A page of practice or exam records arrived.
     */
    default void showRecords(AnswerRecordEntity answerRecordEntity) {
    }

    /**
     * A dictionary of filter options arrived.
     */
    default void onDictLoaded(DictEntity dict) {
    }

    /**
     * The last saved filter arrived.
     */
    default void fillPostRecord(PostRecordEntity postRecordEntity) {
        showPostRecord(postRecordEntity);
    }

    default void showPostRecord(PostRecordEntity recordEntity) {
    }

    /**
     * The posts matching the filter arrived.
     */
    default void showServiceScreen(ChooseSonEntity entity) {
        onChooseSonLoaded(entity);
    }

    default void onChooseSonLoaded(ChooseSonEntity sonEntity) {
    }

    /**
     * The provinces with their cities arrived.
     */
    default void onProvinceListLoaded(ProvinceAndCityEntity provinceAndCityList) {
        onProvinceLoaded(provinceAndCityList);
    }

    default void onProvinceLoaded(ProvinceAndCityEntity provinceAndCityList) {
    }
}
