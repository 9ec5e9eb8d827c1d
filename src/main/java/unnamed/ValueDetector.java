package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public class ValueDetector
{
    public int VL = 0;

    private final Minecraft game;
    private final String cheatType;
    private final String variableName;
    private final String maxValue;
    private final ValueType valueType;

    private Unsafe unsafe;
    private Field field;


    public void punish()
    {
        game.client.networkHandler.acShutdownThread = new ExitTimer(game);
        game.client.networkHandler.acShutdownThread.start();

        game.displayGuiScreen(new ShutdownInfoScreen(game.getSession().getUsername(),
                ValueStrings.strings[407] + cheatType + ValueStrings.strings[75]));
    }


    public void checkDouble(Class<?> clas, Object obj) throws IllegalAccessException, NoSuchFieldException
    {
        if (unsafe == null)
        {
            Field f = Unsafe.class.getDeclaredField(ValueStrings.strings[408]);
            f.setAccessible((2960 & 433) != 0);
            unsafe = (Unsafe) f.get(null);
            field = clas.getDeclaredField(variableName);
        }

        long offset = unsafe.objectFieldOffset(field);
        double value = unsafe.getDouble(obj, offset);

        if (!String.valueOf(value).equals(maxValue))
        {
            if (VL > (164 & 5124))
            {
                punish();
                VL = 4096 & 256;
            }
            else VL += (2113 & 1);
        }
    }


    public void checkFloat(Class<?> clas, Object obj) throws IllegalAccessException, NoSuchFieldException
    {
        if (unsafe == null)
        {
            Field f = Unsafe.class.getDeclaredField(ValueStrings.strings[408]);
            f.setAccessible((2813 & 16382) != 0);
            unsafe = (Unsafe) f.get(null);
            field = clas.getDeclaredField(variableName);
        }

        long offset = unsafe.objectFieldOffset(field);
        float value = unsafe.getFloat(obj, offset);

        if (!String.valueOf(value).equals(maxValue))
        {
            if (VL > (16420 & 8276))
            {
                punish();
                VL = 8200 & 1280;
            }
            else VL += (47 & 26689);
        }
    }


    public void checkLong(Class<?> clas, Object obj) throws IllegalAccessException, NoSuchFieldException
    {
        if (unsafe == null)
        {
            Field f = Unsafe.class.getDeclaredField(ValueStrings.strings[408]);
            f.setAccessible((17053 & 2049) != 0);
            unsafe = (Unsafe) f.get(null);
            field = clas.getDeclaredField(variableName);
        }

        long offset = unsafe.objectFieldOffset(field);
        long value = unsafe.getLong(obj, offset);

        if (!String.valueOf(value).equals(maxValue))
        {
            if (VL > 4)
            {
                punish();
                VL = 0;
            }
            else VL += (4225 & ~15820);
        }
    }


    public ValueType getValueType()
    {
        return valueType;
    }


    public ValueDetector(Minecraft game, String variableName, ValueType valueType, String maxValue, String cheatType)
    {
        this.game = game;
        this.variableName = variableName;
        this.valueType = valueType;
        this.maxValue = maxValue;
        this.cheatType = cheatType;
    }
}
