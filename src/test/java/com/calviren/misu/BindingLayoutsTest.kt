package com.calviren.misu

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.allViews
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import app.util.UiHelper
import com.calviren.frame.util.AppUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Every compiled view binding inflates its layout through its own inflate, or binds the layout that
 * binding-layouts.txt names for it, so a layout that lacks a view the binding looks up fails here.
 * A pull-to-refresh layout holds its list as its content: an empty one draws the library's notice instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    private val context: Context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    init {
        // The image views draw through the pipeline that App sets up (UiHelper.init); views read resources through AppUtil.
        AppUtil.init(ApplicationProvider.getApplicationContext())
        UiHelper.init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun everyBindingFindsItsViewsInItsLayout() {
        val layouts = javaClass.getResource("/binding-layouts.txt")!!.readText().lines()
            .filter { it.isNotBlank() && !it.startsWith("#") }
            .associate { it.substringBefore(' ') to it.substringAfter(' ') }
        val bindings = bindingClasses()
        // A layout that names its fragment (FragmentContainerView's android:name) inflates only in a
        // FragmentActivity; its screen's own test inflates it there.
        val failures = bindings.mapNotNull { binding ->
            try {
                val root = (inflateOrBind(binding, layouts[binding.name]) as ViewBinding).root
                "${binding.name}: a SmartRefreshLayout with no content"
                    .takeIf { root.allViews.any { it is SmartRefreshLayout && it.childCount == 0 } }
            } catch (e: InvocationTargetException) {
                "${binding.name}: ${e.targetException}"
                    .takeUnless { generateSequence(e.targetException) { it.cause }.any { "within a FragmentActivity" in "${it.message}" } }
            } catch (e: Exception) {
                "${binding.name}: $e"
            }
        }
        assertTrue("no binding class was found", bindings.isNotEmpty())
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    private fun inflateOrBind(binding: Class<*>, layout: String?): Any? {
        val methods = binding.methods.filter { Modifier.isStatic(it.modifiers) }
        val inflate3 = methods.find { it.name == "inflate" && it.parameterTypes.size == 3 }
        val mergeInflate = methods.find { it.name == "inflate" && it.parameterTypes.size == 2 }
        val inflate1 = methods.find { it.name == "inflate" && it.parameterTypes.size == 1 }
        return when {
            inflate3 != null -> inflate3.invoke(null, inflater, FrameLayout(context), false)
            mergeInflate != null -> mergeInflate.invoke(null, inflater, parentFor(binding))
            inflate1 != null -> inflate1.invoke(null, inflater)
            else -> {
                val id = context.resources.getIdentifier(requireNotNull(layout) { "no layout named" }, "layout", context.packageName)
                require(id != 0) { "layout $layout does not exist" }
                val root = inflater.inflate(id, FrameLayout(context), false)
                binding.getMethod("bind", View::class.java).invoke(null, root)
            }
        }
    }

    /** A merge layout inflates into its parent, so the parent is of the class the binding's root is. */
    private fun parentFor(binding: Class<*>): ViewGroup {
        val root = binding.getMethod("getRoot").returnType
        return if (ViewGroup::class.java.isAssignableFrom(root) && !Modifier.isAbstract(root.modifiers)) {
            root.getConstructor(Context::class.java).newInstance(context) as ViewGroup
        } else {
            FrameLayout(context)
        }
    }

    /** The app's compiled ViewBinding classes: those with a static bind(View) of their own. */
    private fun bindingClasses(): List<Class<*>> {
        val rClass = requireNotNull(javaClass.classLoader.getResource("com/calviren/misu/R.class"))
        val classes = File(rClass.toURI()).parentFile.parentFile.parentFile.parentFile
        return classes.walk()
            .filter { it.name.matches(Regex("\\w+Binding\\d*\\.class")) }
            .map { it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .mapNotNull { runCatching { Class.forName(it, false, javaClass.classLoader) }.getOrNull() }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !it.isInterface }
            .filter { c -> c.declaredMethods.any { it.name == "bind" && Modifier.isStatic(it.modifiers) } }
            .sortedBy { it.name }
            .toList()
    }
}
