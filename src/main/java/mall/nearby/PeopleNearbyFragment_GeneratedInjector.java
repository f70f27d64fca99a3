package mall.nearby;

/** The fragment component's entry for PeopleNearbyFragment; the fragment casts its component to it. */
public interface PeopleNearbyFragment_GeneratedInjector {
}
