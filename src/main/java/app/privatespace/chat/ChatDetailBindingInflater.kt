/*
 * Wraps the generated binding's inflate call as a function object, so any code expecting a
 * LayoutInflater-to-binding function can receive it directly.
 */
package app.privatespace.chat

import android.view.LayoutInflater

import app.ui.binding2.ActivityPrivateSpaceChatDetailBinding

/** 对应 ActivityPrivateSpaceChatDetailBinding::inflate。 */
object ChatDetailBindingInflater : Function1<LayoutInflater, ActivityPrivateSpaceChatDetailBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceChatDetailBinding {
        return ActivityPrivateSpaceChatDetailBinding.inflate(inflater)
    }
}
