package callbacks;

/** Receives the three option indices (province, city, district) a region picker confirms. */
public interface TripleIntListener {
    void onRegionSelected(int option1, int option2, int option3);
}
