package app.security;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * The JCA provider that RsaDecryptor registers. BouncyCastleProvider is final, so this provider
 * takes over all of its algorithm entries under the BouncyCastle name.
 */
public final class CryptoProvider extends Provider {

    public CryptoProvider() {
        super(BouncyCastleProvider.PROVIDER_NAME, 1.781, "BouncyCastle Security Provider v1.78.1");
        putAll(new BouncyCastleProvider());
    }
}
