package ads.banner;

/* 
 * Represents the state of an ad source used by the container.
 */
public class LoadState {
    /**
     * Per-source flags read by the loader task.
     */
    public boolean enabled;
    /**
     * Selects the ad class in the loader; values outside its table fail the load.
     */
    public int retryCount;
}
