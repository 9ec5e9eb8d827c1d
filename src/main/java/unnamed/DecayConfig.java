package unnamed;

	public class DecayConfig
	{
		/**
		 * The constructor sets decay to 0.05 and strength to 0.1. showHints starts true.
		 */
		private float strength;
		private float decay;
		public boolean
			autoSort,
			keepOnDeath,
			infiniteUse,
			showHints = true,
			noDecay;

		public float getStrength()
		{
			return strength;
		}

		public float getDecay()
		{
			return decay;
		}

		/**
		 * All settings are nested under one compound that readSettings looks up by key.
		 */
		public void writeSettings(CompoundTag data)
		{
			CompoundTag config = new CompoundTag();
			config.putBoolean(
				StringTable5.strings[~0x3dc3 & 0x2bbc],
				this.autoSort);
			config.putBoolean(
				StringTable5.strings[0xe3f & 0x127d],
				this.noDecay);
			config.putBoolean(
				StringTable5.strings[0x6be & 0xa3e],
				this.keepOnDeath);
			config.putBoolean(
				StringTable5.strings[~0x7500 & 0x633f],
				this.infiniteUse);
			config.putBoolean(
				StringTable5.strings[~0x44ba & 0x262],
				this.showHints);
			config.putFloat(
				StringTable5.strings[~0x2d1e & 0x35d],
				this.decay);
			config.putFloat(
				StringTable5.strings[0x25b & 0x366],
				this.strength);
			data.put(
				StringTable5.strings[0x126b & ~0x1cbc],
				config);
		}

		public DecayConfig()
		{
			this.decay = 0.05f;
			this.strength = 0.1f;
		}

		public void readSettings(CompoundTag data)
		{
			// Type 10 is a compound. Without one, every field keeps its current value.
			if(data.hasType(
				StringTable5.strings[0x2a47 & 0x243],
				10))
			{
				CompoundTag config = data.getCompound(
					StringTable5.strings[0x2243 & ~0x74ac]);
				this.autoSort = config.getBoolean(
					StringTable5.strings[~0x78c3 & 0x123c]);
				this.noDecay = config.getBoolean(
					StringTable5.strings[0x13bd & ~0x39c2]);
				this.keepOnDeath = config.getBoolean(
					StringTable5.strings[0x2abe & 0x527e]);
				this.infiniteUse = config.getBoolean(
					StringTable5.strings[0x577f & ~0x5d40]);
				// Type 99 accepts any numeric tag. Both floats are read only when the decay key
				// passes this check.
				if(config.hasType(
					StringTable5.strings[~0x6dbe & 0xa53],
					99))
				{
					this.decay = config.getFloat(
						StringTable5.strings[0x1b43 & ~0x7d36]);
					this.strength = config.getFloat(
						StringTable5.strings[0xbca & 0x4266]);
				}
				// Type 1 is a byte. Data without this key leaves showHints unchanged.
				if(config.hasType(
					StringTable5.strings[0x642 & 0x2c5],
					1))
				{
					this.showHints = config.getBoolean(
						StringTable5.strings[~0x5cbf & 0xec0]);
				}
			}
		}

		public void setStrength(float v)
		{
			this.strength = v;
		}

		public void setDecay(float v)
		{
			this.decay = v;
		}
	}
