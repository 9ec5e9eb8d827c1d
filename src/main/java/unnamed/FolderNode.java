package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * A class designed specifically for handling resource pack folders and their subfolders.
 */
public class FolderNode
{
	/** The name of the folder */
	private final String name;
	
	/** The parent node of the folder */
	private final FolderNode parent;
	
	/** A list of resource pack entries in the folder */
	private final List<ResourcePackEntry> entries;
	
	/** A list of subfolders in the folder */
	private final List<FolderNode> children;
	
	/** A list of the currently selected resource pack entries */
	private final List<ResourcePackEntry> selected;
	
	/**
	 * Creates a new resource pack folder with the specified selected entries
	 */
	public FolderNode(File location, List<ResourcePackEntry> selected)
	{
		this(location, selected, (FolderNode) null);
	}
	
	private FolderNode(File location, List<ResourcePackEntry> selected, FolderNode parent)
	{
		this.name = location.getName();
		this.entries = new ArrayList<>();
		// This keeps the caller's list rather than a copy.
		this.selected = selected;
		this.children = new ArrayList<>();
		this.parent = parent;
		
		// The first child stands for the parent folder
		this.children.add(new FolderNode(parent));
		
		// requireNonNull throws when the folder can't be listed.
		for(File file : Objects.requireNonNull(location.listFiles()))
		{
			if(FileUtil.isPackFile(file))
			{
				boolean isSelected = false;
				for(ResourcePackEntry entry : selected)
					if(entry.getName().equals(file.getName()))
					{
						// A pack is hidden only when a selected entry has the same name and also
						// reads back as equal. Packs that can't be read are never added.
						Optional<ResourcePackEntry> packEntry = FileUtil.readPackEntry(file);
						if(packEntry.isPresent() && packEntry.get().equals(entry))
						{
							isSelected = true;
							break;
						}
					}
				if(!isSelected)
					FileUtil.readPackEntry(file).ifPresent(this.entries::add);
			}
			else if(FileUtil.isDirectory(file))
				this.children.add(new FolderNode(file, selected, this));
		}
	}
	
	private FolderNode(FolderNode parent)
	{
		this.name = StringTable3.strings[0x1C8] + (parent == null ? StringTable3.strings[0x1C9] : parent.name);
		this.entries = new ArrayList<>();
		this.selected = new ArrayList<>();
		this.children = new ArrayList<>();
		this.parent = parent;
	}
	
	/**
	 * @return {@link #parent}
	 */
	public FolderNode getParent()
	{
		return this.parent;
	}
	
	/**
	 * @return {@link #name}
	 */
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * @return {@link #entries}
	 */
	public List<ResourcePackEntry> getEntries()
	{
		return this.entries;
	}
	
	/**
	 * @return {@link #children}
	 */
	public List<FolderNode> getChildren()
	{
		return this.children;
	}
}
