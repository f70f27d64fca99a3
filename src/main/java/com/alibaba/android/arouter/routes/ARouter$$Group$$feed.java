/*
 * Fills the router's path map with every route of the "feed" group, covering activities for
 * detail, notification and publish screens, and fragments for discover tabs and moments. Each
 * entry is keyed by the same path string that its RouteMeta stores. The group name "feed" matches
 * the first path segment of every key. Most entries declare no extras, while a few pass a map from
 * extra name to type code so the router can inject typed values.
 */
package com.alibaba.android.arouter.routes;

import java.util.HashMap;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment;
import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment;
import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritListActivity;
import com.ixrivel.feature.feed.ui.discover.city.FeedDiscoverCitySwitchActivity;
import com.ixrivel.feature.feed.ui.discover.plaza.FeedDiscoverPlazaFragment;
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity;
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLocalVideoFragment;
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverRecommendVideoFragment;
import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity;
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity;
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment;
import com.ixrivel.feature.feed.ui.moments.FeedUserYouvisionVideoActivity;
import com.ixrivel.feature.feed.ui.notification.comment.FeedReceivedCommentsActivity;
import com.ixrivel.feature.feed.ui.notification.follower.FeedNewFollowersActivity;
import com.ixrivel.feature.feed.ui.notification.like.FeedReceivedLikesActivity;
import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity;
import com.ixrivel.feature.feed.ui.publish.FeedPublishLinkProductActivity;
import com.ixrivel.feature.feed.ui.publish.FeedPublishLocationActivity;
import com.ixrivel.feature.feed.ui.publish.FeedPublishVideoDetailActivity;

import java.util.Map;

/**
 * Has no fields, so loadInto keeps no state between calls and adds the same entries to whatever
 * map it is given.
 */
public class ARouter$$Group$$feed implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes the route type, destination class, path, group, extras map, priority
    // and extra flags in that order. Every route here passes -1 and Integer.MIN_VALUE for the last
    // two.
    atlas.put("/feed/discover/city_switch", RouteMeta.build(RouteType.ACTIVITY, FeedDiscoverCitySwitchActivity.class, "/feed/discover/city_switch", "feed", null, -1, Integer.MIN_VALUE));
    atlas.put("/feed/discover/landscape_fullscreen", RouteMeta.build(RouteType.ACTIVITY, FeedDiscoverLandscapeFullscreenActivity.class, "/feed/discover/landscape_fullscreen", "feed", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route makes navigation return a new instance of the class instead of starting a
    // screen, so the caller has to cast and attach it.
    atlas.put("/feed/discover/local", RouteMeta.build(RouteType.FRAGMENT, FeedDiscoverLocalVideoFragment.class, "/feed/discover/local", "feed", null, -1, Integer.MIN_VALUE));
    atlas.put("/feed/discover/plaza", RouteMeta.build(RouteType.FRAGMENT, FeedDiscoverPlazaFragment.class, "/feed/discover/plaza", "feed", null, -1, Integer.MIN_VALUE));
    atlas.put("/feed/discover/recommend", RouteMeta.build(RouteType.FRAGMENT, FeedDiscoverRecommendVideoFragment.class, "/feed/discover/recommend", "feed", null, -1, Integer.MIN_VALUE));
    atlas.put("/feed/discover/spirit", RouteMeta.build(RouteType.FRAGMENT, FeedDiscoverSpiritHostFragment.class, "/feed/discover/spirit", "feed", null, -1, Integer.MIN_VALUE));
    // Unlike most entries, this one and three below declare the types of their extras (ARouter
    // TypeKind ordinals: 0 boolean, 4 long, 8 string) instead of null.
    atlas.put("/feed/discover/spirit/list", RouteMeta.build(RouteType.ACTIVITY, FeedDiscoverSpiritListActivity.class, "/feed/discover/spirit/list", "feed", new HashMap<String, Integer>() {{put("spirit_list_type", 8); }}, -1, Integer.MIN_VALUE));
    // Path and class name differ here: looking up "/feed/main" returns the FeedDiscoverFragment
    // entry.
    atlas.put("/feed/main", RouteMeta.build(RouteType.FRAGMENT, FeedDiscoverFragment.class, "/feed/main", "feed", null, -1, Integer.MIN_VALUE));
    atlas.put("/feed/moment/comment/detail", RouteMeta.build(RouteType.ACTIVITY, FeedMomentCommentDetailActivity.class, "/feed/moment/comment/detail", "feed", null, -1, Integer.MIN_VALUE));
    atlas.put("/feed/moment/detail", RouteMeta.build(RouteType.ACTIVITY, FeedMomentDetailActivity.class, "/feed/moment/detail", "feed", null, -1, Integer.MIN_VALUE));
    // A fragment route with three typed extras: target_user_id as long (4), moment_type as string
    // (8) and feed_locked as boolean (0).
    atlas.put("/feed/moments", RouteMeta.build(RouteType.FRAGMENT, FeedMomentsFragment.class, "/feed/moments", "feed", new HashMap<String, Integer>() {{put("target_user_id", 4); put("moment_type", 8); put("feed_locked", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/feed/notification/comments", RouteMeta.build(RouteType.ACTIVITY, FeedReceivedCommentsActivity.class, "/feed/notification/comments", "feed", null, -1, Integer.MIN_VALUE));
    atlas.put("/feed/notification/followers", RouteMeta.build(RouteType.ACTIVITY, FeedNewFollowersActivity.class, "/feed/notification/followers", "feed", null, -1, Integer.MIN_VALUE));
    atlas.put("/feed/notification/likes", RouteMeta.build(RouteType.ACTIVITY, FeedReceivedLikesActivity.class, "/feed/notification/likes", "feed", null, -1, Integer.MIN_VALUE));
    // Keys are matched as whole strings, so "/feed/publish" and the three "/feed/publish/..."
    // paths below are separate entries that share nothing but the group.
    atlas.put("/feed/publish", RouteMeta.build(RouteType.ACTIVITY, FeedPublishActivity.class, "/feed/publish", "feed", null, -1, Integer.MIN_VALUE));
    atlas.put("/feed/publish/link-product", RouteMeta.build(RouteType.ACTIVITY, FeedPublishLinkProductActivity.class, "/feed/publish/link-product", "feed", null, -1, Integer.MIN_VALUE));
    atlas.put("/feed/publish/location", RouteMeta.build(RouteType.ACTIVITY, FeedPublishLocationActivity.class, "/feed/publish/location", "feed", null, -1, Integer.MIN_VALUE));
    // Declares a single extra, media_uri, typed as a string.
    atlas.put("/feed/publish/video/detail", RouteMeta.build(RouteType.ACTIVITY, FeedPublishVideoDetailActivity.class, "/feed/publish/video/detail", "feed", new HashMap<String, Integer>() {{put("media_uri", 8); }}, -1, Integer.MIN_VALUE));
    // The largest extras map has two longs (target_user_id, feed_id), one boolean
    // (from_user_profile) and one string (feed_cover_url). target_user_id has the same name and
    // long type as in the moments route.
    atlas.put("/feed/user/youvision/video", RouteMeta.build(RouteType.ACTIVITY, FeedUserYouvisionVideoActivity.class, "/feed/user/youvision/video", "feed", new HashMap<String, Integer>() {{put("target_user_id", 4); put("feed_id", 4); put("from_user_profile", 0); put("feed_cover_url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
