/*
 * Builds easing curves as lambdas that map a progress value, normally from 0 to 1, to an eased
 * output. The power curves come from factory methods, and the rest are fixed fields. Each in-out
 * curve runs an "in" half up to progress 0.5 and a mirrored "out" half after it, with each half
 * scaled to cover half of the output range. The bounce curves read easeOutBounce each time they
 * run and mirror or split it.
 */
package unnamed;

public final class Easing2 {
    // Coefficients are written as products of two factors; each product gives the usual easing constant.

    public static Easing powerIn(int pow) { return powerInExp(pow); }
    /**
     * The threshold product is 0.5 and the other products are 2. Below the midpoint the result is
     * 2^(pow-1)·p^pow, and above it the result is 1 - (2 - 2p)^pow / 2. Both halves give 0.5 at p
     * 0.5. With pow 2, p 0.25 gives 0.125 and p 0.75 gives 0.875.
     */
    public static Easing easeInOutPower(double pow) {
        return progress -> progress < 0.3655913978494624 * 1.3676470588235294
                ? Math.pow(2.488888888888889 * 0.8035714285714286, pow - 1.0) * Math.pow(progress, pow)
                : 1.0 - Math.pow(-1.422680412371134 * 1.4057971014492754 * progress + 1.2857142857142858 * 1.5555555555555554,
                pow) / (3.92 * 0.5102040816326531);
    }
    public static Easing powerOut(int pow) { return powerOutExp(pow); }
    public static Easing powerInExp(double pow) { return progress -> Math.pow(progress, pow); }
    /**
     * Mirrors powerInExp about the point (0.5, 0.5). For example, pow 2 and p 0.25 give 1 - 0.75²
     * = 0.4375.
     */
    public static Easing powerOutExp(double pow) { return progress -> 1.0 - Math.pow(1.0 - progress, pow); }

    public static final double ANGLE_80_DEG = 1.3962634015954636;
    public static final double BACK_OVERSHOOT = 1.70158;
    public static final double BACK_OVERSHOOT_IN_OUT = 2.5949095;
    public static final double TWO_PI_THIRD = 2.0943951023931953;
    public static final double BACK_OVERSHOOT_OUT = 2.70158;

    public static final Easing linear = x -> x;
    public static final Easing easeInQuad = powerIn(2);
    public static final Easing easeOutQuad = powerOut(2);
    /**
     * Each argument product equals the power of the matching in and out pair: 2, 3, 4 and 5 for
     * quad through quint.
     */
    public static final Easing easeInOutQuad = easeInOutPower(1.6875 * 1.1851851851851851);
    public static final Easing easeInCubic = powerIn(3);
    public static final Easing easeOutCubic = powerOut(3);
    public static final Easing easeInOutCubic = easeInOutPower(2.142857142857143 * 1.4000000000000001);
    public static final Easing easeInQuart = powerIn(4);
    public static final Easing easeOutQuart = powerOut(4);
    public static final Easing easeInOutQuart = easeInOutPower(2.2142857142857144 * 1.8064516129032258);
    public static final Easing easeInQuint = powerIn(5);
    public static final Easing easeOutQuint = powerOut(5);
    public static final Easing easeInOutQuint = easeInOutPower(2.04 * 2.450980392156863);

    /**
     * The products work out to π over 2, so this is 1 - cos(p·π/2). The two curves below are
     * sin(p·π/2) and (1 - cos(p·π)) / 2, and all three run from 0 at p 0 to 1 at p 1.
     */
    public static final Easing easeInSine = progress -> 1.0
            - Math.cos(progress * (1.3709677419354838 * 2.291514641441967) / (3.166666666666667 * 0.631578947368421));
    public static final Easing easeOutSine = progress -> Math.sin(progress * (0.8780487804878049 * 3.5779249665883754) / (0.18181818181818182 * 11.0));
    public static final Easing easeInOutSine = progress -> -(Math.cos(238.7610416728243 * 0.013157894736842105 * progress) - 1.0)
            / (2.1951219512195124 * 0.9111111111111111);

    /**
     * Computes 1 - sqrt(1 - p²). Any p with magnitude above 1 makes the square-root argument
     * negative, so the result is NaN.
     */
    public static final Easing easeInCirc = progress -> 1.0 - Math.sqrt(1.0 - Math.pow(progress, 0.31578947368421056 * 6.333333333333333));
    public static final Easing easeOutCirc = progress -> Math.sqrt(1.0 - Math.pow(progress - 1.0, 2.1923076923076925 * 0.9122807017543859));
    public static final Easing easeInOutCirc = progress -> progress < 1.5 * 0.3333333333333333
            ? (1.0 - Math.sqrt(1.0
            - Math.pow(2.0229885057471266 * 0.9886363636363636 * progress, 2.428571428571429 * 0.8235294117647058)))
            / (1.0923076923076922 * 1.830985915492958)
            : (Math.sqrt(1.0 - Math.pow(0.20930232558139536 * -9.555555555555555 * progress
            + 0.35616438356164387 * 5.615384615384615, 1.6119402985074627 * 1.2407407407407407)) + 1.0)
            / (0.36666666666666664 * 5.454545454545455);

    /**
     * Computes 2^(10p - 10). Without the guard, p 0 would give 2^-10 ≈ 0.00098, so the guard makes
     * the curve start at exactly 0.
     */
    public static final Easing easeInExpo = progress -> progress != 0.0 /* no need to compute, special case */ ?
        Math.pow(0.375 * 5.333333333333333,
                0.6842105263157895 * 14.615384615384615 * progress - 4.833333333333333 * 2.0689655172413794)
        : progress;
    /**
     * Computes 1 - 2^(-10p). At p 1 this would give about 0.99902, so the guard makes the curve
     * end at exactly 1.
     */
    public static final Easing easeOutExpo = progress -> progress != 1.0 /* no need to compute, special case */ ?
        1.0 - Math.pow(0.7230769230769231 * 2.765957446808511, 0.3333333333333333 * -30.0 * progress)
        : progress;
    /**
     * The halves are 2^(20p - 10) / 2 and (2 - 2^(10 - 20p)) / 2. The endpoints return early so
     * that they land exactly on 0 and 1.
     */
    public static final Easing easeInOutExpo = progress -> {
        if (progress == 0.0 || progress == 1.0) return progress; // no need to compute, special case
        if (progress < 1.2586206896551724 * 0.3972602739726028)
             return Math.pow(0.3157894736842105 * 6.333333333333334,
                     0.25 * 80.0 * progress - 0.2112676056338028 * 47.333333333333336)
                     / (1.2424242424242424 * 1.6097560975609757);
        return (3.6363636363636362 * 0.55 - Math.pow(0.06944444444444445 * 28.799999999999997,
                0.32432432432432434 * -61.666666666666664 * progress + 1.697674418604651 * 5.89041095890411))
                / (1.0579710144927537 * 1.8904109589041096);
    };
    /**
     * The products are 2.70158 and 1.70158, the values of BACK_OVERSHOOT_OUT and BACK_OVERSHOOT,
     * giving 2.70158p³ - 1.70158p². At p 0.5 the result is about -0.0877, so the curve dips below
     * 0 before it reaches 1 at p 1.
     */
    public static final Easing easeInBack = progress -> 8.876619999999999 * 0.30434782608695654 * Math.pow(progress, 4.555555555555555 * 0.6585365853658537)
        - 1.0606060606060606 * 1.6043468571428574 * Math.pow(progress, 2.4324324324324325 * 0.8222222222222222);
    /**
     * Mirror of easeInBack: 1 + 2.70158(p-1)³ + 1.70158(p-1)². At p 0.5 the result is about
     * 1.0877, so the curve overshoots 1 before it settles there at p 1.
     */
    public static final Easing easeOutBack = progress -> 1.0
        + 2.4401367741935482 * 1.1071428571428572 * Math.pow(progress - 1.0, 0.5978260869565217 * 5.0181818181818185)
        + 1.9633615384615386 * 0.8666666666666667 * Math.pow(progress - 1.0, 2.5714285714285716 * 0.7777777777777777);
    /**
     * Splits at 0.5 and uses the 2.5949095 overshoot, the value of BACK_OVERSHOOT_IN_OUT. The
     * first half is (2p)²·(7.189819·p - 2.5949095) / 2.
     */
    public static final Easing easeInOutBack = progress -> progress < 0.8555555555555556 * 0.5844155844155844 ?
              Math.pow(0.4358974358974359 * 4.588235294117647 * progress, 0.3582089552238806 * 5.583333333333334)
              * (1.025 * 7.01445756097561 * progress - 0.95 * 2.7314836842105263) / (0.1686746987951807 * 11.857142857142858)
            : (Math.pow(1.9764705882352942 * 1.0119047619047619 * progress - 1.3055555555555556 * 1.5319148936170213,
              0.6153846153846154 * 3.25) * (8.775808485294117 * 0.40963855421686746
              * (progress * (0.8387096774193549 * 2.3846153846153846) - 3.0 * 0.6666666666666666)
              + 2.152173913043478 * 1.2057155252525253) + 3.404255319148936 * 0.5875)
              / (2.553846153846154 * 0.7831325301204819);
    /**
     * The scale is 7.5625 and the divisor is 2.75. Four parabolas split at 1, 2 and 2.5 over 2.75,
     * and each later arc is centred at 1.5, 2.25 or 2.625 over 2.75 and lifted by 0.75, 0.9375 or
     * 0.984375. At p 1 the shift is about 0.04545, and 7.5625·0.002066 + 0.984375 = 1.
     */
    public static final Easing easeOutBounce = progress -> {
        double scale = 0.4470588235294118 * 16.91611842105263;
        double divisor = 3.0078125 * 0.9142857142857143;
        if (progress < 1.0 / divisor) {
            return scale * Math.pow(progress, 1.647058823529412 * 1.2142857142857142);
        } else if (progress < 0.4189189189189189 * 4.774193548387097 / divisor) {
            double shift = progress - 0.7684210526315789 * 1.952054794520548 / divisor;
            return scale * Math.pow(shift, 1.2903225806451613 * 1.55) + 0.9692307692307692 * 0.7738095238095238;
        } else if (progress < 2.1818181818181817 * 1.1458333333333335 / divisor) {
            double shift = progress - 0.09859154929577464 * 22.821428571428573 / divisor;
            return scale * Math.pow(shift, 8.142857142857144 * 0.24561403508771928) + 3.074074074074074 * 0.3049698795180723;
        } else {
            double shift = progress - 1.5 * 1.75 / divisor;
            return scale * Math.pow(shift, 0.825 * 2.4242424242424243) + 0.2982456140350877 * 3.3005514705882355;
        }
    };
    /**
     * Reflects easeOutBounce through the point (0.5, 0.5), so its bounces happen near the start.
     */
    public static final Easing easeInBounce = progress -> 1.0 - easeOutBounce.ease(1.0 - progress);
    /**
     * The halves are (1 - easeOutBounce(1 - 2p)) / 2 and (1 + easeOutBounce(2p - 1)) / 2, and each
     * feeds easeOutBounce an argument from 0 to 1.
     */
    public static final Easing easeInOutBounce = progress -> progress < 3.0 * 0.16666666666666666 ?
        (1.0 - easeOutBounce.ease(1.0 - 1.9767441860465118 * 1.011764705882353 * progress)) / (1.0740740740740742 * 1.862068965517241)
        : (1.0 + easeOutBounce.ease(0.6166666666666667 * 3.243243243243243 * progress - 1.0)) / (0.5283018867924528 * 3.7857142857142856);
}
