package app.privatespace.group;

import android.content.Intent;

/**
 * 私密空间群组Intent构建工具
 */
public final class PrivateSpaceGroupIntent {

  /**
   * 构建携带私密空间群组参数的Intent
   *
   * @param groupId 群组ID
   * @param labelId 隐私标签ID
   * @param createGroupMode 群组创建模式标识
   * @return 设置好参数的Intent
   */
  public static Intent buildIntent(long groupId, long labelId, String createGroupMode) {
    // No target component is set, so the caller must add one. The label id travels under
    // "privateSpaceLabelId", and readers must use that key.
    Intent intent = new Intent();
    intent.putExtra("groupId", groupId);
    intent.putExtra("privateSpaceLabelId", labelId);
    intent.putExtra("createGroupMode", createGroupMode);
    return intent;
  }
}
