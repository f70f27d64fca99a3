/*
 * Coroutine body that stores a loaded region list and its picker data on the sole-onboarding
 * activity, then clears pickerPreparing. It does no suspending work. create copies the captured
 * values into a fresh instance, and invoke builds that instance and runs it at once.
 */
package app.mall.merchant;

import app.mall.address2.PickerData;

import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RegionTreeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MallMerchantSoleOnboardActivity activity;
    public final List regions;
    public final PickerData pickerData;

    public RegionTreeLoader(MallMerchantSoleOnboardActivity mallMerchantSoleOnboardActivity, List list, PickerData pickerData, Continuation continuation) {
        super(2, continuation);
        this.activity = mallMerchantSoleOnboardActivity;
        this.regions = list;
        this.pickerData = pickerData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RegionTreeLoader(this.activity, this.regions, this.pickerData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The instance this is called on is ignored, and the fresh copy from create runs instead.
        // Unit is returned whatever invokeSuspend gives back.
        RegionTreeLoader loader = (RegionTreeLoader) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any activity field is touched.
        ResultKt.throwOnFailure(obj);
        this.activity.regionTree = this.regions;
        this.activity.cachedPickerData = this.pickerData;
        // Cleared only after both data fields are written, so code on this thread that sees
        // pickerPreparing false also finds the tree and picker data in place.
        this.activity.pickerPreparing = false;
        return Unit.INSTANCE;
    }
}
