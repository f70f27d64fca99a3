/*
 * Runnable that runs one of three actions on a CommentSheetController2, chosen by kind at run
 * time: 0 invokes onAction, 1 calls updateTranslations, and any other value calls
 * updateTranslations first and then onAction.
 */
package feed.moments.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; only 0 and 1 are special-cased, and every other value takes the
     * combined path.
     */
    public final int kind;
    public final CommentSheetController2 controller;

    public ActionRunnable(CommentSheetController2 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CommentSheetController2 controller = this.controller;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(controller, "this$0");
                controller.onAction.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(controller, "this$0");
                controller.updateTranslations();
                return;
            default:
                Intrinsics.checkNotNullParameter(controller, "this$0");
                controller.updateTranslations();
                controller.onAction.invoke();
                return;
        }
    }
}
