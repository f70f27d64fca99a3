// java -cp <asm> tools/ArouterRegister.java <classesDir>
// What ARouter's register plugin does in an Android build: writes into LogisticsCenter.loadRouterMap() one
// register("...") call for each compiled ARouter$$Root$$*, ARouter$$Providers$$* and ARouter$$Interceptors$$* class,
// so that ARouter.init finds every route table without scanning dex files.
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import org.objectweb.asm.*;

public class ArouterRegister {
    public static void main(String[] a) throws Exception {
        Path root = Paths.get(a[0]);
        Path routes = root.resolve("com/alibaba/android/arouter/routes");
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(routes)) {
            try (Stream<Path> s = Files.list(routes)) {
                s.map(p -> p.getFileName().toString())
                        .filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class"))
                        .sorted()
                        .forEach(n -> names.add("com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6)));
            }
        }
        Path lc = root.resolve("com/alibaba/android/arouter/core/LogisticsCenter.class");
        ClassReader cr = new ClassReader(Files.readAllBytes(lc));
        ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        cr.accept(new ClassVisitor(Opcodes.ASM7, cw) {
            @Override
            public MethodVisitor visitMethod(int acc, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(acc, name, desc, sig, ex);
                if (!name.equals("loadRouterMap") || !desc.equals("()V")) return mv;
                mv.visitCode();
                mv.visitInsn(Opcodes.ICONST_0);
                mv.visitFieldInsn(Opcodes.PUTSTATIC, "com/alibaba/android/arouter/core/LogisticsCenter", "registerByPlugin", "Z");
                for (String n : names) {
                    mv.visitLdcInsn(n);
                    mv.visitMethodInsn(Opcodes.INVOKESTATIC, "com/alibaba/android/arouter/core/LogisticsCenter", "register", "(Ljava/lang/String;)V", false);
                }
                mv.visitInsn(Opcodes.RETURN);
                mv.visitMaxs(0, 0);
                mv.visitEnd();
                return null;
            }
        }, 0);
        Files.write(lc, cw.toByteArray());
        System.out.println("arouter-register: " + names.size() + " route tables");
    }
}
