package unnamed;

public class ValueSettings
{
    public float hitBoxValue;
    public double xrayValue;
    public float speedhackValue;
    public float noSlowValue;
    public float speedV2Value;
    public double tracerValue;
    public double antiKnockValue;
    public float highJumpValue;
    public double speedOriginalValue = Double.parseDouble(ValueStrings.strings[102]);
    public float timerValue;
    public double reach;
    public float nameTagValue;
    public float nameTagV2Value;
    public long timerV2Value;
    public double timerV3Value;


    public ValueSettings()
    {
        xrayValue = Double.parseDouble(ValueStrings.strings[103]);
        speedhackValue = Float.parseFloat(ValueStrings.strings[104]);
        noSlowValue = Float.parseFloat(ValueStrings.strings[105]);
        nameTagValue = Float.parseFloat(ValueStrings.strings[106]);
        nameTagV2Value = Float.parseFloat(ValueStrings.strings[107]);

        hitBoxValue = Float.parseFloat(ValueStrings.strings[108]);
        timerValue = Float.parseFloat(ValueStrings.strings[109]);
        timerV2Value = Long.parseLong(ValueStrings.strings[110]);
        speedV2Value = Float.parseFloat(ValueStrings.strings[111]);
        timerV3Value = Double.parseDouble(ValueStrings.strings[112]);
        reach = Double.parseDouble(ValueStrings.strings[113]);
        tracerValue = Double.parseDouble(ValueStrings.strings[114]);
        highJumpValue = Float.parseFloat(ValueStrings.strings[115]);
        antiKnockValue = Double.parseDouble(ValueStrings.strings[116]);
    }
}
