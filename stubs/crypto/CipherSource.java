package crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Stand-in for a crypto library's cipher factory interface: createCipher() gives a new cipher.
 */
public interface CipherSource {
    Object createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException;
}
