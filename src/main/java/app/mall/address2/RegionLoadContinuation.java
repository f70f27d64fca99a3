/*
 * Continuation object for the suspending ChinaRegionPickerData.loadPickerData call, holding the
 * resume value, the state label and fields for a saved context and loader.
 */
package app.mall.address2;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RegionLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChinaRegionPickerData loader;
    public Context savedContext;
    public ChinaRegionPickerData savedLoader;

    public RegionLoadContinuation(ChinaRegionPickerData chinaRegionPickerData, Continuation continuation) {
        super(continuation);
        this.loader = chinaRegionPickerData;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label before re-entering loadPickerData lets that function tell a
        // resumption through this object from a fresh call.
        this.label |= 0x80000000;
        return this.loader.loadPickerData(null, null, this);
    }
}
