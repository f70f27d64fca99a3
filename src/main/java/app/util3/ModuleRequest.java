package app.util3;

/**
 * Cache key for CommonUtil.newEventConfig: the stats name with its firelog settings. Two requests
 * with the same three values share one BarcodeScanner.
 */
public final class ModuleRequest {
    public final String name;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public ModuleRequest(String name, boolean enableFirelog, int firelogEventType) {
        this.name = name;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModuleRequest)) {
            return false;
        }
        ModuleRequest other = (ModuleRequest) obj;
        return this.name.equals(other.name) && this.enableFirelog == other.enableFirelog && this.firelogEventType == other.firelogEventType;
    }

    @Override
    public int hashCode() {
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ (this.enableFirelog ? 1231 : 1237)) * 1000003) ^ this.firelogEventType;
    }

    @Override
    public String toString() {
        return "ModuleRequest{name=" + this.name + ", enableFirelog=" + this.enableFirelog + ", firelogEventType=" + this.firelogEventType + "}";
    }
}
