package O9;

import com.ixrivel.feature.mall.data.WalletRecordStatus;

/** R8-renamed when-mapping of WalletRecordTitleFormatter: a WalletRecordStatus ordinal to its branch (1 FAILED with its detail, 2 PROCESSING, 3 NONE). */
public final class c_2 {
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$data$WalletRecordStatus = new int[WalletRecordStatus.values().length];

    static {
        $SwitchMap$com$ixrivel$feature$mall$data$WalletRecordStatus[WalletRecordStatus.FAILED.ordinal()] = 1;
        $SwitchMap$com$ixrivel$feature$mall$data$WalletRecordStatus[WalletRecordStatus.PROCESSING.ordinal()] = 2;
        $SwitchMap$com$ixrivel$feature$mall$data$WalletRecordStatus[WalletRecordStatus.NONE.ordinal()] = 3;
    }
}
