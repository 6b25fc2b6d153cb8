// Stand-in for the "Crypto" security provider of older Android releases, whose SHA1PRNG AesUtil
// seeds to derive the key of the coins and item counts. This host has no such provider; this one
// answers SHA1PRNG with the Java runtime's own, which repeats its output for the same seed.
package stand.crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.security.Security;

public class CryptoProvider extends Provider
{
    public CryptoProvider()
    {
        super("Crypto", "1.0", "SHA1PRNG as older Android releases had it");
        putService(new Service(this, "SecureRandom", "SHA1PRNG", Sha1Prng.class.getName(), null, null));
    }

    /**
     * Adds the provider once; the host calls this before the game starts.
     */
    public static void install()
    {
        if (Security.getProvider("Crypto") == null)
        {
            Security.addProvider(new CryptoProvider());
        }
    }

    /**
     * The Java runtime's SHA1PRNG.
     */
    public static class Sha1Prng extends SecureRandomSpi
    {
        private final SecureRandom random;

        public Sha1Prng() throws GeneralSecurityException
        {
            random = SecureRandom.getInstance("SHA1PRNG", "SUN");
        }

        @Override
        protected void engineSetSeed(byte[] seed)
        {
            random.setSeed(seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes)
        {
            random.nextBytes(bytes);
        }

        @Override
        protected byte[] engineGenerateSeed(int length)
        {
            return random.generateSeed(length);
        }
    }
}
