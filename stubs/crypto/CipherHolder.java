package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Stand-in for a crypto library's cipher engine: createCipher(provider) gives a new Cipher for its
 * transformation, from the given provider or, for null, from the platform's preferred one.
 */
public class CipherHolder {
    public final String transformation;

    public CipherHolder(String transformation) {
        this.transformation = transformation;
    }

    public Object createCipher(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return provider == null ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider);
    }
}
