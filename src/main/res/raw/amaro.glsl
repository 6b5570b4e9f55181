precision mediump float;
varying mediump vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform sampler2D inputImageTexture3;
uniform sampler2D inputImageTexture4;
uniform float strength;
void main()
{
    vec4 src = texture2D(inputImageTexture, textureCoordinate);
    vec3 warm = vec3(src.r * 1.08, src.g * 1.02, src.b * 0.92);
    gl_FragColor = vec4(mix(src.rgb, warm, strength), src.a);
}
