import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

/**
 * The app's database schema. generate.sh runs it at build time (java -cp greendao-generator.jar:freemarker.jar
 * Gen.java OUT): the entities go to com.ixvovex.model.data, the DAOs, DaoMaster and DaoSession to com.crush.greendao.
 */
public class Gen {
    public static void main(String[] args) throws Exception {
        // Schema version 1. Entities are generated into this package, and the next line sends the
        // DAOs, DaoMaster and DaoSession to a separate package.
        Schema schema = new Schema(1, "com.ixvovex.model.data");
        schema.setDefaultJavaPackageDao("com.crush.greendao");
        entity(schema, "AttractData", "title", "cover", "desc");
        entity(schema, "BrandData", "title", "company", "url", "desc", "cover");
        entity(schema, "ExhibitionData", "title", "cover", "desc", "time", "city", "name", "address", "phone");
        entity(schema, "ZiXunData", "title", "cover", "desc", "tag");
        entity(schema, "UserData", "account", "password");
        // args[0] is the output directory. With no argument this throws
        // ArrayIndexOutOfBoundsException before anything is generated.
        new DaoGenerator().generateAll(schema, args[0]);
    }

    /**
     * Every entity gets a Long id key first, then one String property per name in the order given.
     * The generated constructors therefore take (id, columns...), as in UserData(null, account,
     * password).
     */
    private static void entity(Schema schema, String name, String... columns) {
        Entity entity = schema.addEntity(name);
        entity.addIdProperty();
        for (String column : columns) {
            entity.addStringProperty(column);
        }
    }
}
