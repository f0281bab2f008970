/*
 * Test screen that inflates the effect-test layout and, on each tap of its effect view, adds an
 * SVGA entity for "rose.svga" with path type ASSERT.
 */
package com.calviren.misu.effect

import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.effect.svga.data.PathType
import effect.svga.SVGAEffectEntity
import app.ui.binding2.EffectTestBinding
import kotlin.LazyThreadSafetyMode

class TestEffectActivity :BaseActivity(){
    companion object{

    }
    /**
     * Inflated on first access, which happens in initViewModel when the content view is set.
     */
    private val binding:EffectTestBinding by lazy(LazyThreadSafetyMode.NONE)  {

        EffectTestBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        super.initViewModel()
        setContentView(binding.root)
        binding.effectView.setOnClickListener {
            binding.effectView.addEntity(SVGAEffectEntity("rose.svga",PathType.ASSERT))
        }
    }
}
