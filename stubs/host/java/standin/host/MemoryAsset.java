package standin.host;

import com.solsalor.shared.IId;
import com.solsalor.shared.IMemorisable;
import com.solsalor.shared.core.encryption.Encryptor;
import com.solsalor.shared.core.type.BooleanValue;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.LongValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.shared.core.util.MemoryUtil;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Build tool (not part of the app): makes the memory asset src/main/assets/memory from the plain
 * settings in src/main/memory/memory.properties, with the app's own MemoryUtil and Encryptor
 * (the server key of the app's package), as Memory reads it at first start.
 */
public class MemoryAsset {

    static final String PACKAGE = "com.ea.gp.pvz2_flexion";

    public static void main(String[] args) throws Exception {
        String settings = args.length > 0 ? args[0] : "src/main/memory/memory.properties";
        String asset = args.length > 1 ? args[1] : "src/main/assets/memory";
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(settings), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        Encryptor encryptor = new Encryptor(new BouncyCastleProvider());
        byte[] memory = encryptor.encrypt(encryptor.getServerKey(PACKAGE), MemoryUtil.toByteArray(values(properties)));
        try (FileOutputStream out = new FileOutputStream(asset)) {
            out.write(memory);
        }
        System.out.println("wrote " + asset + ": " + properties.size() + " values");
    }

    /**
     * Each key names an IId constant; its prefix gives the value's type.
     */
    public static List<IMemorisable> values(Properties properties) throws ReflectiveOperationException {
        List<IMemorisable> values = new ArrayList<>();
        for (String name : properties.stringPropertyNames()) {
            Integer id = (Integer) IId.class.getField(name).get(null);
            String value = properties.getProperty(name).trim();
            if (name.startsWith("STRING_VALUE_") || name.startsWith("TEXT_")) {
                values.add(new StringValue(id, value));
            } else if (name.startsWith("INT_VALUE_")) {
                values.add(new IntegerValue(id, Long.decode(value).intValue()));
            } else if (name.startsWith("LONG_VALUE_")) {
                values.add(new LongValue(id, Long.decode(value)));
            } else if (name.startsWith("BOOLEAN_VALUE_")) {
                values.add(new BooleanValue(id, Boolean.parseBoolean(value)));
            } else {
                throw new IllegalArgumentException("No value type for " + name);
            }
        }
        return values;
    }
}
