/*
 * Declares one multipart upload that sends several images in a single request.
 */
package app.api;

import okhttp3.MultipartBody;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ImageUploadApi {

    /**
     * Each MultipartBody.Part in the list becomes one part of the same multipart body. The part
     * names come from how each Part was built.
     */
    @Multipart
    @POST("api/uploadManyImg")
    Observable<BaseModle<UploadImageEntity>> uploadImages(@Part List<MultipartBody.Part> file);

}
