package app.emoji.data;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CaptionApi {
    /**
     * Both calls fill the same two-segment path from their first two arguments; the third is bound
     * under "Caption" or "Emoji".
     */
    @POST("{addMe}/{addMe1}")
    @FormUrlEncoded
    Call<CaptionResponse> getCaptions(@Path("addMe") String addMe, @Path("addMe1") String addMe1, @Field("Caption") String addMe2);

    @POST("{addMe}/{addMe1}")
    @FormUrlEncoded
    Call<EmojiResponse> getEmojis(@Path("addMe") String addMe, @Path("addMe1") String addMe2, @Field("Emoji") String addMe3);
}
