/*
 * Value holder for one selectable day: its label and its slot list. Equality checks both fields.
 */
package app.mall.order;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 1 天的选择结构：一个 label 头部 + 该天可选的所有时段
 */
public final class DeliveryDay {
    public final String label;
    public final List slots;

    public DeliveryDay(String str, ArrayList arrayList) {
        this.label = str;
        this.slots = arrayList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeliveryDay)) {
            return false;
        }
        DeliveryDay dVar = (DeliveryDay) obj;
        if (!Intrinsics.areEqual(this.label, dVar.label)) {
            return false;
        }
        return Intrinsics.areEqual(this.slots, dVar.slots);
    }

    public int hashCode() {
        // Hashes as label hash times 31 plus the slots hash. A null label or list makes this
        // throw, although equals handles nulls through areEqual.
        return this.slots.hashCode() + (this.label.hashCode() * 31);
    }

    public String toString() {
        return "DeliveryDay(label=" + this.label + ", slots=" + this.slots + ")";
    }
}
