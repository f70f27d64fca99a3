package app.main;

import app.account.AccountFragmentInjector;

import app.auth.AuthDetailFragmentInjector;
import app.auth.AuthFragmentInjector;
import app.auth.AuthListFragmentInjector;

import app.avatar.AvatarFragmentInjector;

import app.conversation.ConversationFragmentInjector;
import app.conversation.ConversationListFragmentInjector;

import app.feed.FeedDetailFragmentInjector;
import app.feed.FeedFragmentInjector;
import app.feed.FeedListFragmentInjector;

import app.group.GroupFragmentInjector;
import app.group.GroupListFragmentInjector;

import app.language.LanguageFragmentInjector;

import app.live.LiveFragmentInjector;
import app.live.LiveListFragmentInjector;

import app.message.MessageFragmentInjector;
import app.message.MessageListFragmentInjector;

import app.record.RecordFragmentInjector;

import app.settings.SettingsFragmentInjector;

import app.share.ShareFragmentInjector;

import app.sticker.StickerFragmentInjector;

import app.story.StoryFragmentInjector;

import app.subscription.SubscriptionFragmentInjector;

import app.theme.ThemeFragmentInjector;

import app.topic.TopicFragmentInjector;

import app.video.VideoDetailFragmentInjector;
import app.video.VideoEditFragmentInjector;
import app.video.VideoFragmentInjector;
import app.video.VideoListFragmentInjector;
import app.video.VideoSearchFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt 生成的 Fragment 组件基类。
 */
public abstract class HiltFragmentBase implements ShareFragmentInjector, AccountFragmentInjector,
        StickerFragmentInjector, AuthFragmentInjector, AuthListFragmentInjector, AuthDetailFragmentInjector,
        AvatarFragmentInjector, StoryFragmentInjector, ConversationFragmentInjector,
        ConversationListFragmentInjector, SubscriptionFragmentInjector, FeedFragmentInjector,
        FeedListFragmentInjector, FeedDetailFragmentInjector, ThemeFragmentInjector, GroupFragmentInjector,
        GroupListFragmentInjector, LanguageFragmentInjector, LiveFragmentInjector, LiveListFragmentInjector,
        MessageFragmentInjector, MessageListFragmentInjector, RecordFragmentInjector, TopicFragmentInjector,
        VideoFragmentInjector, VideoListFragmentInjector, VideoDetailFragmentInjector, VideoEditFragmentInjector,
        VideoSearchFragmentInjector, SettingsFragmentInjector, FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
