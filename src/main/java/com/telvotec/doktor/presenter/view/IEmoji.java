/*
 * Parameterless request for the emoji list, answered on the view by an EmojiResponse or a failure
 * message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.response.EmojiResponse;

public interface IEmoji {
    interface View extends BaseView {
        void onEmojiListSuccess(EmojiResponse emojiResponseDTO);

        void onEmojiListFailure(String message);
    }

    void getEmojis();

}
