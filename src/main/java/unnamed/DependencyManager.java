/*
 * Gathers dependency entries from model sources, tracks a primary id, and reloads a shared
 * language map for that id. collectDependencies clears its map, then reads each source's
 * DependencyList through the GsonRegistry. A source whose read throws is logged and skipped, so
 * the rest still load. getPrimary and reload share one table-supplied default name: getPrimary
 * falls back to it when the primary id is absent, and reload always includes it.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DependencyManager implements ReloadListener
{
	/**
	 * Static, so every instance shares one map; each constructor call installs it as the
	 * translator again.
	 */
	protected static final LanguageMap2 languageMap = new LanguageMap2();
	private final GsonRegistry gson;
	private final Map<String, DependencyEntry> dependencies = Maps.newHashMap();
	private static final Logger LOGGER = LogManager.getLogger();
	private String modId;

	/**
	 * Answers from the shared static map, so all instances give the same result.
	 */
	public boolean isReady()
	{
		return languageMap.isUnicode();
	}

	/**
	 * Stores only the id. The entry itself is looked up later from whatever the last
	 * collectDependencies loaded.
	 */
	public void setPrimary(DependencyEntry mod)
	{
		this.modId = mod.getId();
	}

	public void collectDependencies(List<ModelSource> resources)
	{
		this.dependencies.clear();

		for (ModelSource iresourcepack : resources)
		{
			try
			{
				// Keeps the IOException handler below valid.
				if (false)
				{
					throw (IOException) null;
				}

				DependencyList dependencies = (DependencyList)iresourcepack.loadData(this.gson, StringTable3.strings[0x33f7 & 0x393]);

				if (dependencies != null)
				{
					for (DependencyEntry dep : dependencies.getDependencies())
					{
						// When several sources declare the same id, the first source in list order
						// wins.
						if (!this.dependencies.containsKey(dep.getId()))
						{
							this.dependencies.put(dep.getId(), dep);
						}
					}
				}
			}
			catch (RuntimeException | IOException runtimeexception)
			{
				LOGGER.warn(StringTable3.strings[0x6796 & 0x3dc] + iresourcepack.getSourceName(), runtimeexception);
			}
		}
	}

	public DependencyManager(GsonRegistry gson, String modId)
	{
		this.gson = gson;
		this.modId = modId;
		I18n2.setTranslator(languageMap);
	}

	public DependencyEntry getPrimary()
	{
		// If the primary id was never collected, this reads the default-name entry instead, and
		// returns null if that is absent too.
		return this.dependencies.containsKey(this.modId) ? this.dependencies.get(this.modId) : this.dependencies.get(ShaderStringTable.strings[0x5947 & 0x7c7]);
	}

	public boolean isPrimaryOptional()
	{
		return this.getPrimary() != null && this.getPrimary().isOptional();
	}

	public SortedSet<DependencyEntry> getAll()
	{
		// Returns a fresh snapshot sorted by id; changing it does not touch the manager's map.
		return Sets.newTreeSet(this.dependencies.values());
	}

	public void reload(ResourcePack resourceManager)
	{
		List<String> list = Lists.newArrayList(new String[] {ShaderStringTable.strings[0x14f & ~0x7e98]});

		// This is the same table entry that starts the list, so modId is added only when it
		// differs, avoiding a duplicate. For example, with modId equal to that entry the list
		// keeps one element, and otherwise it has two.
		if (!ShaderStringTable.strings[0x347 & ~0x3e38].equals(this.modId))
		{
			list.add(this.modId);
		}

		languageMap.reload(resourceManager, list);
		// Runs after reload so the replacement receives the freshly loaded translations.
		LanguageMap.replaceWith(languageMap.translations);
	}
}
