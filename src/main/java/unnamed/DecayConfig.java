/*
 * Holds five player ability flags and two movement speeds, and copies them to and from a
 * CompoundTag. writeSettings builds a child compound with all seven values and stores it in the
 * given tag. readSettings reads them back only when that child is present as a compound, so a tag
 * without it leaves every field as it was. The speeds are private behind getters and setters,
 * while the flags are public fields that callers may change directly.
 */
package unnamed;

	public class DecayConfig
	{
		/**
		 * The constructor sets flySpeed to 0.05 and walkSpeed to 0.1. allowEdit starts true.
		 */
		private float walkSpeed;
		private float flySpeed;
		public boolean
			invulnerable,
			allowFlying,
			isCreativeMode,
			allowEdit = true,
			flying;

		public float getWalkSpeed()
		{
			return walkSpeed;
		}

		public float getFlySpeed()
		{
			return flySpeed;
		}

		/**
		 * A new child compound is built on each call, and only the final data.put attaches it, so
		 * nothing reaches data until all seven values are set.
		 */
		public void writeSettings(CompoundTag data)
		{
			CompoundTag config = new CompoundTag();
			config.putBoolean(
				StringTable5.strings[~0x3dc3 & 0x2bbc],
				this.invulnerable);
			config.putBoolean(
				StringTable5.strings[0xe3f & 0x127d],
				this.flying);
			config.putBoolean(
				StringTable5.strings[0x6be & 0xa3e],
				this.allowFlying);
			config.putBoolean(
				StringTable5.strings[~0x7500 & 0x633f],
				this.isCreativeMode);
			config.putBoolean(
				StringTable5.strings[~0x44ba & 0x262],
				this.allowEdit);
			config.putFloat(
				StringTable5.strings[~0x2d1e & 0x35d],
				this.flySpeed);
			config.putFloat(
				StringTable5.strings[0x25b & 0x366],
				this.walkSpeed);
			data.put(
				StringTable5.strings[0x126b & ~0x1cbc],
				config);
		}

		public DecayConfig()
		{
			this.flySpeed = 0.05f;
			this.walkSpeed = 0.1f;
		}

		public void readSettings(CompoundTag data)
		{
			// Type 10 is a compound. When no compound sits under this key, the method returns with
			// every field unchanged.
			if(data.hasType(
				StringTable5.strings[0x2a47 & 0x243],
				10))
			{
				CompoundTag config = data.getCompound(
					StringTable5.strings[0x2243 & ~0x74ac]);
				// These four flags are read without a type check, unlike the speeds and allowEdit
				// below.
				this.invulnerable = config.getBoolean(
					StringTable5.strings[~0x78c3 & 0x123c]);
				this.flying = config.getBoolean(
					StringTable5.strings[0x13bd & ~0x39c2]);
				this.allowFlying = config.getBoolean(
					StringTable5.strings[0x2abe & 0x527e]);
				this.isCreativeMode = config.getBoolean(
					StringTable5.strings[0x577f & ~0x5d40]);
				// Type 99 accepts any numeric tag. Both floats are read only when the flySpeed key
				// passes this check.
				if(config.hasType(
					StringTable5.strings[~0x6dbe & 0xa53],
					99))
				{
					this.flySpeed = config.getFloat(
						StringTable5.strings[0x1b43 & ~0x7d36]);
					this.walkSpeed = config.getFloat(
						StringTable5.strings[0xbca & 0x4266]);
				}
				// Type 1 is a byte. Data without this key leaves allowEdit unchanged.
				if(config.hasType(
					StringTable5.strings[0x642 & 0x2c5],
					1))
				{
					this.allowEdit = config.getBoolean(
						StringTable5.strings[~0x5cbf & 0xec0]);
				}
			}
		}

		/**
		 * No range check is made, so zero or negative speeds are stored as given.
		 */
		public void setWalkSpeed(float v)
		{
			this.walkSpeed = v;
		}

		public void setFlySpeed(float v)
		{
			this.flySpeed = v;
		}
	}
