// Stand-in for SVGAPlayer's SVGADynamicEntity: the replacements (none are set by the app) handed to a drawable.
package com.opensource.svgaplayer

class SVGADynamicEntity
