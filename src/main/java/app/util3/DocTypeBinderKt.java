/*
 * Fills a tab binding with one navigation row per document type, each titled from a string
 * resource chosen by the type and carrying an IndexedCallAction holding that type. An empty type
 * array hides the whole root view instead of binding rows.
 */
package app.util3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.settings.ui.IndexedCallAction;
import app.settings.ui.Nav;
import app.settings.ui.NavItem;
import app.ui.binding2.TabBinding;

import java.util.ArrayList;

public abstract class DocTypeBinderKt {
    public static void bindDocTypes(Context context, TabBinding binding, int[] docTypes, LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(docTypes, "docTypes");
        int length = docTypes.length;
        View root = binding.rootView;
        if (length == 0) {
            root.setVisibility(View.GONE);
            return;
        }
        // Setting VISIBLE here undoes a GONE left by an earlier call with an empty array.
        root.setVisibility(View.VISIBLE);
        // Rows keep the input order, and a repeated type produces a repeated row.
        ArrayList list = new ArrayList<>(docTypes.length);
        for (int docType : docTypes) {
            // title string resource for each document type
            int titleRes;
            // Types 2 to 14 each have their own title; any other value, including 0, 1 and
            // negatives, gets the default title.
            switch (docType) {
                case 2:
                    titleRes = 2131951765;
                    break;
                case 3:
                    titleRes = 2131951766;
                    break;
                case 4:
                    titleRes = 2131951767;
                    break;
                case 5:
                    titleRes = 2131951768;
                    break;
                case 6:
                    titleRes = 2131951769;
                    break;
                case 7:
                    titleRes = 2131951770;
                    break;
                case 8:
                    titleRes = 2131951771;
                    break;
                case 9:
                    titleRes = 2131951772;
                    break;
                case 10:
                    titleRes = 2131951760;
                    break;
                case 11:
                    titleRes = 2131951761;
                    break;
                case 12:
                    titleRes = 2131951762;
                    break;
                case 13:
                    titleRes = 2131951763;
                    break;
                case 14:
                    titleRes = 2131951764;
                    break;
                default:
                    titleRes = 2131951759;
                    break;
            }
            String title = context.getString(titleRes);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            IndexedCallAction action = new IndexedCallAction(docType);
            NavItem navItem = new NavItem(title, null, null, null, false, false, action, 62);
            list.add(new Nav(navItem));
        }
        // Rows are bound with an empty string and 0.0F, after which the label view is hidden.
        CardRowBinder.bindCardRows(binding, "", list, inflater, 0.0F);
        binding.labelView.setVisibility(View.GONE);
    }
}
