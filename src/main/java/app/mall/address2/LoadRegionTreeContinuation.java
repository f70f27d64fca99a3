/*
 * Coroutine body that hands an already loaded region tree and its picker data to the address-entry
 * activity. It then applies the activity's edit province, city and district ids when the activity
 * says the form should be pre-filled. create copies the captured activity, tree and picker data
 * into a fresh instance for each run, and invoke starts that copy at once.
 */
package app.mall.address2;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.coroutines.ArityLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.ixrivel.feature.mall.ui.address.MallAddShippingAddressActivity;

import kotlin.jvm.functions.Function2;
import results.ResultUtils;

public final class LoadRegionTreeContinuation extends ArityLambda implements Function2<Object, Object, Object> {
    public final MallAddShippingAddressActivity activity;
    public final List regionTree;
    public final PickerData pickerData;

    public LoadRegionTreeContinuation(MallAddShippingAddressActivity activity, List list, PickerData pickerData, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.regionTree = list;
        this.pickerData = pickerData;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadRegionTreeContinuation(this.activity, this.regionTree, this.pickerData, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The body has no suspension point, so it completes within this call; invoke ignores
        // invokeSuspend's return and always yields Unit.
        LoadRegionTreeContinuation create = (LoadRegionTreeContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any activity state changes.
        ResultUtils.throwOnFailure(obj);
        this.activity.regionTree = this.regionTree;
        this.activity.cachedPickerData = this.pickerData;
        // The tree and picker data are assigned first, so the pre-fill step sees the new values.
        if (this.activity.getShouldPrefillForm()) {
            this.activity.applyRegionSelectionByCodes(this.activity.editProvinceId, this.activity.editCityId, this.activity.editDistrictId);
        }
        // pickerPreparing is cleared last, so it stays true throughout the pre-fill step.
        this.activity.pickerPreparing = false;
        return Unit.INSTANCE;
    }
}
