package token;

import com.college.examination.phone.student.defined.video.LandLayoutVideo;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.common.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<ProvinceEntity.ListBean> as a runtime Type, so Gson can read the player's
 * speed list (speed.json) into it.
 */
public class SpeedListTypeToken extends TypeToken<List<ProvinceEntity.ListBean>> {
    public SpeedListTypeToken(LandLayoutVideo video) {
    }
}
