package app.user.teenmode

import android.view.LayoutInflater
import com.ixrivel.feature_user.databinding.ActivityUserTeenModeBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity, owner, name and JVM signature describe
 * ActivityUserTeenModeBinding.inflate(LayoutInflater), so this object acts as that function
 * reference.
 */
private object TeenModeBindingInflater : FunctionReferenceImpl(1, ActivityUserTeenModeBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/ixrivel/feature_user/databinding/ActivityUserTeenModeBinding;", 0), Function1<LayoutInflater, ActivityUserTeenModeBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityUserTeenModeBinding {
        return ActivityUserTeenModeBinding.inflate(inflater)
    }
}
