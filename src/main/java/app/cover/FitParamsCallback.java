package app.cover;

/**
 * Callback type a {@link FitParams} may be built with; FitParams accepts it but does not keep it,
 * so nothing is ever called on it.
 */
public interface FitParamsCallback {
}
