/*
 * Hands a loaded region list and picker data to the onboarding apply activity, then marks picker
 * preparation as finished. The activity, list and picker data are captured at construction. create
 * copies them into a fresh instance bound to the given continuation. invoke builds that instance
 * and runs invokeSuspend once, and invokeSuspend writes the three activity fields without
 * suspending.
 */
package app.mall.spirit;

import app.mall.address2.PickerData;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyRegionTreeSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MallSpiritOnboardApplyActivity activity;
    public final List regionTree;
    public final PickerData pickerData;

    /**
     * The arity 2 passed to super matches the two-argument invoke that Function2 requires.
     */
    public ApplyRegionTreeSuspend(MallSpiritOnboardApplyActivity mallSpiritOnboardApplyActivity, List regionTree, PickerData pickerData, Continuation continuation) {
        super(2, continuation);
        this.activity = mallSpiritOnboardApplyActivity;
        this.regionTree = regionTree;
        this.pickerData = pickerData;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ApplyRegionTreeSuspend(this.activity, this.regionTree, this.pickerData, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ApplyRegionTreeSuspend applyRegionTreeSuspend = (ApplyRegionTreeSuspend) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        applyRegionTreeSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, so the activity fields are written
        // only on a normal start.
        ResultKt.throwOnFailure(result);
        MallSpiritOnboardApplyActivity mallSpiritOnboardApplyActivity = this.activity;
        mallSpiritOnboardApplyActivity.regionTree = this.regionTree;
        mallSpiritOnboardApplyActivity.cachedPickerData = this.pickerData;
        // The flag is cleared only after both values are stored, and the body has no suspension
        // point, so all three writes happen in one uninterrupted step.
        mallSpiritOnboardApplyActivity.pickerPreparing = false;
        return Unit.INSTANCE;
    }
}
