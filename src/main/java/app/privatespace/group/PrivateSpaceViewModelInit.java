/*
 * A view model whose constructor rejects a null repository and calls SharedFlowFactory.create
 * once; it keeps no fields.
 */
package app.privatespace.group;

import app.common.flow.SharedFlowFactory;
import kotlin.jvm.internal.Intrinsics;
import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;

public final class PrivateSpaceViewModelInit extends BaseViewModel {

    public PrivateSpaceViewModelInit(PrivateSpaceRepository privateSpaceRepository) {
        Intrinsics.checkNotNullParameter(privateSpaceRepository, "privateSpaceRepository");
        SharedFlowFactory.create(0, 1, null, 5);
    }
}
