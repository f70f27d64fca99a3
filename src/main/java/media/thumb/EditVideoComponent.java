package media.thumb;

/**
 * Injector of UserEditVideoActivity; the activity component implements it (its loaders come from the singleton component).
 */
public interface EditVideoComponent {
}
