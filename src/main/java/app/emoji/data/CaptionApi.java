/*
 * Declares two Retrofit POST calls whose relative URL is section/endpoint, each sending one form
 * field; Gson parses the reply into CaptionResponse or EmojiResponse.
 */
package app.emoji.data;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CaptionApi {
    @POST("{section}/{endpoint}")
    @FormUrlEncoded
    Call<CaptionResponse> getCaptions(@Path("section") String section, @Path("endpoint") String endpoint, @Field("Caption") String skip);

    @POST("{section}/{endpoint}")
    @FormUrlEncoded
    Call<EmojiResponse> getEmojis(@Path("section") String section, @Path("endpoint") String endpoint, @Field("Emoji") String skip);
}
