package app.qrcode;

/** The activity component's entry for UserMyQrCodeActivity; HiltActivityBase casts the component to it before injecting. */
public interface UserMyQrCodeActivityInjector {
}
