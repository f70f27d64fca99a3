package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of dialog_mall_spirit_contract_input.xml, found and checked by ContractInstitutionInflater.kt. */
public final class ContractInstitutionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView btnClose;
    public final TextView btnConfirm;
    public final EditText etInput;
    public final LinearLayout layoutFooter;

    public ContractInstitutionBinding(LinearLayout rootView, ImageView btnClose, TextView btnConfirm, EditText etInput, LinearLayout layoutFooter) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.etInput = etInput;
        this.layoutFooter = layoutFooter;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
