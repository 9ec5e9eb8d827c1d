/*
 * Fetches a profile's textures through the skin manager's session service, then passes the
 * resulting map to Minecraft.submit wrapped in a TextureDispatchTask. The skin manager, callback
 * and fetched map are reached by that task through this object's fields. An
 * InsecureTextureException from the first fetch is swallowed and leaves the map empty.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.InsecureTextureException;

import java.util.Map;

class SkinLoadTask implements Runnable
{
	final TextureCallback2 callback;

	final boolean requireSecure;

	final SkinManager skinManager;

	final GameProfile profile;

	@Override
	public void run()
	{
		Map map = Maps.newHashMap();
		try
		{
			map.putAll(this.skinManager.sessionService.getTextures(this.profile, this.requireSecure));
		}
		catch (InsecureTextureException ignored) { }
		// Only for the current session's own profile: when nothing came back, its properties are
		// replaced with the client's profile properties and textures are fetched again without the
		// secure requirement.
		if (map.isEmpty() && this.profile.getId().equals(Minecraft.getMinecraft().getSession().getProfile().getId()))
		{
			this.profile.getProperties().clear();
			this.profile.getProperties().putAll((Multimap)Minecraft.getMinecraft().getProfileProperties());
			map.putAll(this.skinManager.sessionService.getTextures(this.profile, false));
		}
		Minecraft.getMinecraft().submit(new TextureDispatchTask(this, map));
	}

	SkinLoadTask(SkinManager skinManager, GameProfile profile, boolean requireSecure, TextureCallback2 callback)
	{
		this.skinManager = skinManager;
		this.profile = profile;
		this.requireSecure = requireSecure;
		this.callback = callback;
	}
}
