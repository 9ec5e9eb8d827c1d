package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SpawnManager implements Refreshable, ReloadListener
{
	private static final Logger LOGGER = LogManager.getLogger();
	private static final Gson gson = (new GsonBuilder()).registerTypeAdapter(SpawnEntry2.class, new SpawnEntryDeserializer()).create();
	private static final ParameterizedType mapType = new SpawnMapType();
	/**
	 * Package-visible so that PoolReference can resolve its pool on each roll.
	 */
	final ProfileMap pools = new ProfileMap();
	/**
	 * The resource pack instance used to load sounds.
	 */
	private final ResourcePack resources;
	/**
	 * The sound engine used to manage and play tasks.
	 */
	public final SoundEngine tasks;
	/**
	 * The sound test that the sound options screen runs.
	 */
	public final ConnectionTest connectionTest = new ConnectionTest(this);
	/**
	 * A shared placeholder with both numeric settings at 0. It is returned whenever nothing can be
	 * rolled.
	 */
	public static final SoundSettings EMPTY = new SoundSettings(new ResourceLocation(StringTable2.strings[0x3be & ~0x7d41]), 0.0D, 0.0D, false);

	/**
	 * Remove all running sound tasks.
	 */
	public void clearTasks()
	{
		this.tasks.stopAll();
	}

	public void setPriority(SoundCategory category, float priority)
	{
		// Stop all sounds when the master category is set to zero or below.
		if (category == SoundCategory.MASTER && priority <= 0F)
		{
			// Clearing happens before the volume change, so no sound keeps running at a master
			// volume of 0.
			this.clearTasks();
		}

		this.tasks.setCategoryVolume(category, priority);
	}

	/**
	 * Returns a uniformly random pool whose category is among the arguments, or null when none
	 * match, including when no categories are given.
	 */
	public WeightedPool pickPool(SoundCategory... categories)
	{
		List<WeightedPool> lists = Lists.newArrayList();

		// Search for matches.
		for (ResourceLocation key : this.pools.keySet())
		{
			WeightedPool pool = this.pools.get(key);

			if (ArrayUtils.contains(categories, pool.getKind()))
			{
				lists.add(pool);
			}
		}

		if (lists.isEmpty())
		{
			return null;
		}
		else
		{
			return lists.get((new Random()).nextInt(lists.size()));
		}
	}

	public boolean has(Metrics spawn)
	{
		return this.tasks.isPlaying(spawn);
	}

	/**
	 * Parse through a JSON file and retrieve the profile mapping.
	 */
	protected Map<String, SpawnEntry2> parse(InputStream inputStream)
	{
		Map<String, SpawnEntry2> map;

		try
		{
			map = gson.<Map<String, SpawnEntry2>>fromJson(new InputStreamReader(inputStream), mapType);
		}
		finally
		{
			// The stream is closed even when parsing throws; the exception still propagates to
			// reload.
			IOUtils.closeQuietly(inputStream);
		}

		return map;
	}

	private void load(ResourceLocation location, SpawnEntry2 entry)
	{
		// True when no pool is registered under this location yet.
		boolean ret = !this.pools.containsKey(location);
		WeightedPool pool;

		// A new location or an optional entry registers a fresh pool. Otherwise the items are
		// appended to the existing pool, so later files add to earlier ones.
		if (ret || entry.isOptional())
		{
			if (!ret)
			{
				// An existing pool is being replaced by this entry.
				SpawnManager.LOGGER.debug(StringTable2.strings[0x26f7 & 0x2b7], new Object[] {location});
			}

			pool = new WeightedPool(location, 1D, 1D, entry.getKind());
			this.pools.addEntry(pool);
		}
		else
		{
			pool = this.pools.get(location);
		}

		for (SpawnItem item : entry.getItems())
		{
			String key = item.getName();
			ResourceLocation identifier = new ResourceLocation(key);
			// A name containing the marker string keeps the namespace parsed from it; otherwise it
			// takes the namespace of the entry's location.
			String value = key.contains(StringData.strings[0x5fa & 0x21df]) ? identifier.getNamespace() : location.getNamespace();
			Object holder;

			switch (item.getType())
			{
				case FIXED:
					ResourceLocation id1 = new ResourceLocation(value, StringTable2.strings[0x16b8 & 0xbf8] + identifier.getPath() + StringTable2.strings[0x3bb & 0x72b9]);
					InputStream inputStream = null;

					try
					{
						// The stream is opened only to confirm the file exists and is closed in
						// finally. A missing or unreadable file logs a warning and skips only this
						// item.
						// lets FileNotFoundException be caught whether or not getResource declares it
						if (false) {
							throw (FileNotFoundException) null;
						}
						inputStream = this.resources.getResource(id1).getInputStream();
					}
					catch (FileNotFoundException ex0)
					{
						SpawnManager.LOGGER.warn(StringTable2.strings[0x5afa & ~0x5945], new Object[] {id1, location});
						continue;
					}
					catch (IOException ex1)
					{
						SpawnManager.LOGGER.warn(StringTable2.strings[0x27bf & 0x2bb] + id1 + StringTable2.strings[~0x7d43 & 0x63be] + location, ex1);
						continue;
					}
					finally
					{
						IOUtils.closeQuietly(inputStream);
					}

					// The item's weight sets how often this sound is chosen; its two scales go
					// into the settings.
					holder = new FixedResult(new SoundSettings(id1, item.getScale(), item.getWeightScale(), item.isFlag()), item.getWeight());
					break;
				case POOL:
					// POOL items are resolved lazily through the pool map at roll time.
					holder = new PoolReference(this, value, item);
					break;
				default:
					throw new IllegalStateException(StringTable2.strings[0x3abd & 0x42bd]);
			}

			pool.add((ValueHolder<SoundSettings>) holder);
		}
	}

	public SpawnManager(ResourcePack pack, GameSettings settings)
	{
		this.resources = pack;
		this.tasks = new SoundEngine(this, settings);
	}

	@Override
	public void reload(ResourcePack resources)
	{
		// The engine is restarted and all pools cleared first, so nothing from the previous packs
		// remains.
		this.tasks.restart();
		this.pools.clearEntries();

		for (String domain : resources.getDomains())
		{
			try
			{
				for (ResourceHandle resource : resources.listResources(new ResourceLocation(domain, StringTable2.strings[0x2b5 & ~0x1840])))
				{
					try
					{
						Map<String, SpawnEntry2> map = this.parse(resource.getInputStream());

						for (Map.Entry<String, SpawnEntry2> entry : map.entrySet())
						{
							// Each key in a file names a pool within that file's domain.
							ResourceLocation identifier = new ResourceLocation(domain, entry.getKey());
							this.load(identifier, entry.getValue());
						}
					}
					catch (RuntimeException ex)
					{
						// A bad file is logged and skipped; entries already loaded from it stay
						// registered.
						SpawnManager.LOGGER.warn(StringTable2.strings[0x32b6 & ~0x7d08], ex);
					}
				}
			}
			catch (IOException exz)
			{
				// A failure to list a domain's files silently skips that domain.
				;
			}
		}
	}

	public void stopAll()
	{
		// Shuts the engine down, unlike clearTasks, which only stops running sounds.
		this.tasks.shutdown();
	}

	/**
	 * Stop the given task and remove it.
	 */
	public void remove(Metrics entity)
	{
		this.tasks.stopSound(entity);
	}

	public WeightedPool getPool(ResourceLocation location)
	{
		return this.pools.get(location);
	}

	/**
	 * Resume all sound engines that have been paused.
	 */
	public void resetTasks()
	{
		this.tasks.resumeAll();
	}

	public void setTarget(EntityPlayer listenerEntity, float partialTicks)
	{
		this.tasks.updateListener(listenerEntity, partialTicks);
	}

	public void pause()
	{
		this.tasks.pauseAll();
	}

	@Override
	public void refresh()
	{
		this.tasks.tick();
	}

	public void addWithPriority(Metrics entity, int ticks)
	{
		this.tasks.scheduleDelay(entity, ticks);
	}

	/**
	 * Play the given sound.
	 */
	public void add(Metrics entity)
	{
		this.tasks.playSound(entity);
	}

	public void playSound(Metrics entity)
	{
		this.add(entity);
	}

	/** The client world's name for add. */
	public void play(Metrics entity)
	{
		this.add(entity);
	}

	/** The client world's name for addWithPriority: plays the sound after the given ticks. */
	public void playDelayed(Metrics entity, int ticks)
	{
		this.addWithPriority(entity, ticks);
	}

	public void stopSound(Metrics entity)
	{
		this.remove(entity);
	}
}
