package com.blankj.utilcode.util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.tools.StandardLocation;

/**
 * Stand-in for the build step of utilcode's bus plugin (com.blankj.utilcode.util): a compile-time annotation
 * processor that finds every method annotated @BusUtils.Bus (CLASS retention) and writes the class-output
 * resource META-INF/busutils/index, one tab-separated line per method:
 * tag, class binary name, method name, param type ("" when none; primitive name or class binary name,
 * generics erased), param name, sticky, threadMode, priority. BusPlugin.init() reads it at run time.
 * It is plain javac API, not Android code; it runs inside javac only.
 */
public class BusPluginProcessor extends AbstractProcessor {

    /**
     * The library itself registers bus methods through a build plugin that injects the
     * registration calls into BusUtils' bytecode; here this index resource is the only link
     * between compile time and BusPlugin.init().
     */
    static final String INDEX = "META-INF/busutils/index";
    private static final String BUS = "com.blankj.utilcode.util.BusUtils.Bus";

    private final List<String> mLines = new ArrayList<>();

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        return java.util.Collections.singleton(BUS);
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        TypeElement bus = processingEnv.getElementUtils().getTypeElement(BUS);
        if (bus != null) {
            for (Element element : roundEnv.getElementsAnnotatedWith(bus)) {
                mLines.add(line((ExecutableElement) element));
            }
        }
        if (roundEnv.processingOver() && !mLines.isEmpty()) {
            try (Writer writer = processingEnv.getFiler().createResource(StandardLocation.CLASS_OUTPUT, "", INDEX).openWriter()) {
                for (String line : mLines) {
                    writer.write(line + "\n");
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot write " + INDEX, e);
            }
        }
        return true;
    }

    private String line(ExecutableElement method) {
        String tag = "";
        String sticky = "false";
        String threadMode = "POSTING";
        String priority = "0";
        for (AnnotationMirror mirror : method.getAnnotationMirrors()) {
            if (!BUS.equals(((TypeElement) mirror.getAnnotationType().asElement()).getQualifiedName().toString())) {
                continue;
            }
            for (Map.Entry<? extends ExecutableElement, ? extends AnnotationValue> entry
                    : processingEnv.getElementUtils().getElementValuesWithDefaults(mirror).entrySet()) {
                String name = entry.getKey().getSimpleName().toString();
                Object value = entry.getValue().getValue();
                if ("tag".equals(name)) {
                    tag = (String) value;
                } else if ("sticky".equals(name)) {
                    sticky = value.toString();
                } else if ("threadMode".equals(name)) {
                    threadMode = ((VariableElement) value).getSimpleName().toString();
                } else if ("priority".equals(name)) {
                    priority = value.toString();
                }
            }
        }
        TypeElement owner = (TypeElement) method.getEnclosingElement();
        List<? extends VariableElement> params = method.getParameters();
        String paramType = params.isEmpty() ? "" : typeName(params.get(0).asType());
        String paramName = params.isEmpty() ? "" : params.get(0).getSimpleName().toString();
        return tag + "\t" + processingEnv.getElementUtils().getBinaryName(owner) + "\t" + method.getSimpleName()
                + "\t" + paramType + "\t" + paramName + "\t" + sticky + "\t" + threadMode + "\t" + priority;
    }

    /** What Class.forName (or BusUtils' primitive names) accepts for the parameter's erased type. */
    private String typeName(TypeMirror type) {
        TypeMirror erased = processingEnv.getTypeUtils().erasure(type);
        if (erased.getKind() == TypeKind.DECLARED) {
            return processingEnv.getElementUtils().getBinaryName((TypeElement) ((DeclaredType) erased).asElement()).toString();
        }
        return erased.toString();
    }
}
