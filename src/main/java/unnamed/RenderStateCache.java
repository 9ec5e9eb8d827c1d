package unnamed;

/**
 * The state kept between chunk rebuilds: the pooled arrays of the region caches. Reloading the
 * renderers starts it afresh.
 */
public class RenderStateCache {
    public static void reset() {
        RegionRenderCache.clearPools();
    }
}
