package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DetectorThread extends Thread
{
    public ExitTimer acShutdownThread;
    private final ClientCore client;
    private List<ValueDetector> detectors;
    private final ValueSettings originalValues;


    public void start()
    {
        if (!isInterrupted() && getState() == State.NEW)
        {
            super.start();
        }
        else
        {
            client.networkHandler = new DetectorThread(client);
            // The constructor already starts it while detection is on; a second start would
            // replace it again without end.
            if (!client.networkHandler.isAlive())
                client.networkHandler.start();

            if (!isInterrupted())
                interrupt();
        }
    }


    private int reachVL;
    private double damageDistance;


    public void run()
    {
        while (!isInterrupted())
        {
            try
            {
                Thread.sleep(2000);

                if (client.mc.world == null || !isActive())
                    continue;

                if (client.mc.currentScreen instanceof ShutdownInfoScreen)
                {
                    interrupt();
                    return;
                }

                final double distance;
                synchronized (this)
                {
                    distance = damageDistance;
                    damageDistance = 0;
                }

                // reach check: the last hit was further away than allowed outside of extended reach
                if (!client.mc.playerController.hasExtendedReach() && distance >= 10.25 * 0.2975609756097561)
                    if (reachVL++ >= 5)
                    {
                        acShutdownThread = new ExitTimer(client.mc);
                        acShutdownThread.start();

                        client.mc.displayGuiScreen(new ShutdownInfoScreen(client.mc.getSession().getUsername(), StringTable5.strings[956]));

                        interrupt();
                        return;
                    }

                // check all the old values if one of them was changed by a cheat
                for (ValueDetector detector : detectors)
                    switch (detector.getValueType())
                    {
                        case DOUBLE -> detector.checkDouble(originalValues.getClass(), originalValues);
                        case FLOAT -> detector.checkFloat(originalValues.getClass(), originalValues);
                        case LONG -> detector.checkLong(originalValues.getClass(), originalValues);
                    }
            }
            catch (InterruptedException e)
            {
                return;
            }
            catch (Throwable e)
            {
                client.getLogger().info(StringTable5.strings[957], e);
            }
        }
    }


    public boolean isActive()
    {
        return !isInterrupted() && isAlive() && ClientSettings.instance.detection.isEnabled();
    }


    public void initDetectors()
    {
        detectors = new ArrayList<>();

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[926],
                ValueType.DOUBLE,
                ValueStrings.strings[102],
                StringTable5.strings[927]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[928],
                ValueType.FLOAT,
                ValueStrings.strings[104],
                StringTable5.strings[929]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[930],
                ValueType.FLOAT,
                ValueStrings.strings[109],
                StringTable5.strings[931]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[932],
                ValueType.DOUBLE,
                ValueStrings.strings[113],
                StringTable5.strings[933]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[934],
                ValueType.DOUBLE,
                ValueStrings.strings[103],
                StringTable5.strings[935]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[936],
                ValueType.FLOAT,
                ValueStrings.strings[105],
                StringTable5.strings[937]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[938],
                ValueType.FLOAT,
                ValueStrings.strings[106],
                StringTable5.strings[939]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[940],
                ValueType.FLOAT,
                ValueStrings.strings[108],
                StringTable5.strings[941]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[942],
                ValueType.LONG,
                ValueStrings.strings[110],
                StringTable5.strings[943]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[944],
                ValueType.DOUBLE,
                ValueStrings.strings[112],
                StringTable5.strings[945]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[946],
                ValueType.FLOAT,
                ValueStrings.strings[111],
                StringTable5.strings[947]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[948],
                ValueType.FLOAT,
                ValueStrings.strings[107],
                StringTable5.strings[949]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[950],
                ValueType.DOUBLE,
                ValueStrings.strings[114],
                StringTable5.strings[951]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[952],
                ValueType.FLOAT,
                ValueStrings.strings[115],
                StringTable5.strings[953]));

        detectors.add(new ValueDetector(client.mc,
                StringTable5.strings[954],
                ValueType.DOUBLE,
                ValueStrings.strings[116],
                StringTable5.strings[955]));
    }


    public void onUpdate(Placement pn)
    {
        if (!isActive())
            return;

        double distance = pn.state
                .distanceTo(client.mc.getRenderViewEntity().getEyePosition(1f));
        synchronized (this)
        {
            damageDistance = distance;
        }
    }


    public DetectorThread(ClientCore client)
    {
        super(StringTable5.strings[925]);
        this.client = client;

        initDetectors();

        originalValues = new ValueSettings();

        if (ClientSettings.instance.detection.isEnabled()) start();
    }
}
