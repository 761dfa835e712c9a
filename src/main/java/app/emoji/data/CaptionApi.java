package app.emoji.data;

import i.l0.b_2;
import i.l0.d_2;
import i.l0.l;
import i.l0.p;

public interface CaptionApi {
    /**
     * Both calls fill the same two-segment path from their first two arguments; the third is bound
     * under "Caption" or "Emoji".
     */
    @l("{addMe}/{addMe1}")
    @d_2
    i.d_2<CaptionResponse> getCaptions(@p("addMe") String addMe, @p("addMe1") String addMe1, @b_2("Caption") String addMe2);

    @l("{addMe}/{addMe1}")
    @d_2
    i.d_2<EmojiResponse> getEmojis(@p("addMe") String addMe, @p("addMe1") String addMe2, @b_2("Emoji") String addMe3);
}
