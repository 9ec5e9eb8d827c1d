package unnamed;

public interface Easing {
    double ease(double progress);
}
